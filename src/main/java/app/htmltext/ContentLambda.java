/*
 * Defers one of three composable calls until invoke. variant picks the target, and the untyped
 * arg1 to arg4 are cast to that target's parameter types only when invoke runs, so an argument of
 * the wrong type surfaces there as ClassCastException rather than at construction. Each branch
 * casts flags to Integer, then forwards modifier, the arguments, the composer as r_2, the changed
 * mask with its lowest bit set through e_2.d0, and defaults unchanged.
 */
package app.htmltext;

import E1.L_2;

import K1.I_2;

import L0.e_2;
import L0.r_2;

import Lb.A_2;

import Pb.h_2;

import X0.m_2;
import X0.p_2;

import Yb.k;
import Yb.n_2;
import Yb.o_2;

import app.input.InputComposables;
import app.text.TextComposables;
import app.textformat.TextFormatting;
import app.textformat.TextInteraction;

public final class ContentLambda implements n_2 {

    /**
     * 0 selects StyledText, 1 selects h_2.e, and any other value selects TextInput.
     */
    public final int variant;

    public final p_2 modifier;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public final int changed;

    public final int defaults;

    /**
     * Always produces variant 1, storing the image, both strings and the content in arg1 to arg4
     * to match that branch's casts.
     */
    public ContentLambda(p_2 modifier, i1.b_2 image, String firstText, String secondText, o_2 content, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.arg1 = image;
        this.arg2 = firstText;
        this.arg3 = secondText;
        this.arg4 = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.variant) {
            case 0:
                ((Integer) flags).getClass();
                int updatedChanged = e_2.d0(this.changed | 1);
                TextComposables.StyledText((CharSequence) this.arg1, this.modifier, (TextFormatting) this.arg2, (TextInteraction) this.arg3, (L_2) this.arg4, (r_2) composer, updatedChanged, this.defaults);
                return A_2.a;
            case 1:
                ((Integer) flags).getClass();
                int updatedChanged2 = e_2.d0(this.changed | 1);
                h_2.e(this.modifier, (i1.b_2) this.arg1, (String) this.arg2, (String) this.arg3, (o_2) this.arg4, (r_2) composer, updatedChanged2, this.defaults);
                return A_2.a;
            default:
                ((Integer) flags).getClass();
                int updatedChanged3 = e_2.d0(this.changed | 1);
                // In this branch the modifier must also be an m_2, since it is cast down from p_2.
                InputComposables.TextInput((String) this.arg1, (m_2) this.modifier, (String) this.arg2, (k) this.arg3, (I_2) this.arg4, (r_2) composer, updatedChanged3, this.defaults);
                return A_2.a;
        }
    }

    public ContentLambda(CharSequence text, p_2 modifier, Object arg2, Object arg3, Object arg4, int changed, int defaults, int variant) {
        this.variant = variant;
        this.arg1 = text;
        this.modifier = modifier;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.changed = changed;
        this.defaults = defaults;
    }
}
