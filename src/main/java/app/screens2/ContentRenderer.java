/*
 * Composable content wrapper that emits one of four controls around a captured Function0, chosen
 * by kind. These are H0.c0_2.d with DefaultContentStyle.style or FooterStyles.footerStyle,
 * H0.c0_2.b with ThemeTypography.defaultStyle, or CameraUtils.CircleIconButton. p1 is the composer
 * and p2 an int flag word.
 */
package app.screens2;

import app.camera.CameraUtils;

import app.navigation2.FooterStyles;

import app.typography.ThemeTypography;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
    public final int kind;
    public final Function0 content;

    public ContentRenderer(Function0 content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch starts with the same check: when the low two bits of p2 equal 2 and
        // composer.A() is true, it only calls composer.P() and returns. For example p2 = 6 gives 6
        // & 3 = 2 and may stop there, while p2 = 1 always emits.
        switch (kind) {
            case 0: {
                L0.r_2 composer = (L0.r_2) p1;
                int bits = ((Number) p2).intValue();
                int masked = bits & 3;
                if (masked == 2 && composer.A()) {
                    composer.P();
                    return Unit.INSTANCE;
                }
                T0.a_2 lambda = DefaultContentStyle.style;
                H0.c0_2.d(content, null, false, null, null, lambda, composer, 196608, 30);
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
                T0.a_2 lambda = ThemeTypography.defaultStyle;
                H0.c0_2.b(content, null, false, null, null, null, null, null, lambda, composer, 805306368, 510);
                return Unit.INSTANCE;
            }
            case 2: {
                L0.r_2 composer = (L0.r_2) p1;
                int bits = ((Number) p2).intValue();
                int masked = bits & 3;
                if (masked == 2 && composer.A()) {
                    composer.P();
                    return Unit.INSTANCE;
                }
                // Here content goes straight to CircleIconButton with flags 0 and no style lambda.
                CameraUtils.CircleIconButton(content, composer, 0);
                return Unit.INSTANCE;
            }
            // Any kind other than 0, 1 or 2 uses the footer style with the same call shape as kind
            // 0.
            default: {
                L0.r_2 composer = (L0.r_2) p1;
                int bits = ((Number) p2).intValue();
                int masked = bits & 3;
                if (masked == 2 && composer.A()) {
                    composer.P();
                    return Unit.INSTANCE;
                }
                T0.a_2 lambda = FooterStyles.footerStyle;
                H0.c0_2.d(content, null, false, null, null, lambda, composer, 196608, 30);
                return Unit.INSTANCE;
            }
        }
    }
}
