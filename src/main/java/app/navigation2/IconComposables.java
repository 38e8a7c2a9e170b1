/*
 * Supplies sixteen composable bodies behind one class: each constant fixes a kind and invoke
 * switches on it. Kinds 0 to 11 draw one image with a string resource through H0.X_2.a or H0.X_2.b
 * and return the unit value. Kinds 12 to 14 return an o0.O_2 built from the holder that o0.b_2.e
 * gives for the composer, and kind 15, like any kind outside 0 to 14, returns a fresh o0.G_2.
 * ButtonStyles, ItemStyles and FooterStyles between them wrap kinds 0 to 11, so which body runs is
 * fixed when their static values are built.
 */
package app.navigation2;

import L0.q0_2;

import java.util.WeakHashMap;

/**
 * Composable lambda bodies; {@link #kind} selects which body runs.
 */
public final class IconComposables implements Yb.n_2 {
    /**
     * ICON_n carries kind n; the int passed, not the field name, decides the body.
     */
    public static final IconComposables ICON_0 = new IconComposables(0);
    public static final IconComposables ICON_1 = new IconComposables(1);
    public static final IconComposables ICON_2 = new IconComposables(2);
    public static final IconComposables ICON_3 = new IconComposables(3);
    public static final IconComposables ICON_4 = new IconComposables(4);
    public static final IconComposables ICON_5 = new IconComposables(5);
    public static final IconComposables ICON_6 = new IconComposables(6);
    public static final IconComposables ICON_7 = new IconComposables(7);
    public static final IconComposables ICON_8 = new IconComposables(8);
    public static final IconComposables ICON_9 = new IconComposables(9);
    public static final IconComposables ICON_10 = new IconComposables(10);
    public static final IconComposables ICON_11 = new IconComposables(11);
    /**
     * These four return inset objects instead of drawing, so callers must use the returned object
     * rather than expect the unit value.
     */
    public static final IconComposables SIDE_INSETS_0 = new IconComposables(12);
    public static final IconComposables SIDE_INSETS_1 = new IconComposables(13);
    public static final IconComposables SIDE_INSETS_2 = new IconComposables(14);
    public static final IconComposables FIXED_INSETS = new IconComposables(15);
    /**
     * Read on every invoke; final, so a constant's body cannot change after construction.
     */
    public final int kind;

    /**
     * Any int is accepted; values outside 0 to 14 fall to the default branch.
     */
    public IconComposables(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Shared return value for every icon branch.
        Lb.A_2 unit = Lb.A_2.a;
        // Icon bodies skip when nothing changed and the composer is skipping.
        switch (kind) {
            case 0:
                {
                    L0.r_2 composer = (L0.r_2) composerArg;
                    // Only the low two bits of changedArg are tested: 2 (binary 10) and 6 (binary
                    // 110) both give 2 and, when composer.A() is true, take the composer.P() path;
                    // 3 or 0 always run the draw call.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.A()) {
                        composer.P();
                    } else {
                        // Passes the image from fc.J_2.B() and a string looked up through
                        // ee.d_2.a0 for this composer; the trailing 0 and 12 are the same in every
                        // icon branch.
                        H0.X_2.b(fc.J_2.B(), ee.d_2.a0(2131951654, composer), null, 0L, composer, 0, 12);
                    }
                    return unit;
                }
            case 1:
                {
                    L0.r_2 composer = (L0.r_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.A()) {
                        composer.P();
                    } else {
                        // Kinds 1, 2 and 11 make this exact call with the same image and string
                        // resource.
                        H0.X_2.b(ee.d_2.J(), ee.d_2.a0(2131951646, composer), null, 0L, composer, 0, 12);
                    }
                    return unit;
                }
            case 2:
                {
                    L0.r_2 composer = (L0.r_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.A()) {
                        composer.P();
                    } else {
                        H0.X_2.b(ee.d_2.J(), ee.d_2.a0(2131951646, composer), null, 0L, composer, 0, 12);
                    }
                    return unit;
                }
            case 3:
                {
                    L0.r_2 composer = (L0.r_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.A()) {
                        composer.P();
                    } else {
                        // Kind 3 alone takes its image from qe.e_2.x().
                        H0.X_2.b(qe.e_2.x(), ee.d_2.a0(2131951656, composer), null, 0L, composer, 0, 12);
                    }
                    return unit;
                }
            case 4:
                {
                    L0.r_2 composer = (L0.r_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.A()) {
                        composer.P();
                    } else {
                        // Kinds 4 to 7 and 9 use H0.X_2.a with the result of ac.b_2.P on an int
                        // id, where the other icon kinds pass a ready image object to H0.X_2.b.
                        H0.X_2.a(ac.b_2.P(2131231019, composer), ee.d_2.a0(2131951657, composer), null, 0L, composer, 0, 12);
                    }
                    return unit;
                }
            case 5:
                {
                    L0.r_2 composer = (L0.r_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.A()) {
                        composer.P();
                    } else {
                        H0.X_2.a(ac.b_2.P(2131231015, composer), ee.d_2.a0(2131951650, composer), null, 0L, composer, 0, 12);
                    }
                    return unit;
                }
            case 6:
                {
                    L0.r_2 composer = (L0.r_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.A()) {
                        composer.P();
                    } else {
                        H0.X_2.a(ac.b_2.P(2131230999, composer), ee.d_2.a0(2131951645, composer), null, 0L, composer, 0, 12);
                    }
                    return unit;
                }
            case 7:
                {
                    L0.r_2 composer = (L0.r_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.A()) {
                        composer.P();
                    } else {
                        H0.X_2.a(ac.b_2.P(2131230998, composer), ee.d_2.a0(2131951644, composer), null, 0L, composer, 0, 12);
                    }
                    return unit;
                }
            case 8:
                {
                    L0.r_2 composer = (L0.r_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.A()) {
                        composer.P();
                    } else {
                        // Lazily builds and caches the outlined info icon.
                        j1.f_2 infoIcon = qe.e_2.e;
                        // The cache is the static field qe.e_2.e, shared with anything else that
                        // reads it; the first draw builds the image, later draws reuse it, and a
                        // null there makes the next draw rebuild.
                        if (infoIcon == null) {
                            j1.e_2 builder = new j1.e_2("Outlined.Info", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            int pathFillType = j1.L_2.a;
                            e1.O_2 fill = new e1.O_2(e1.r_2.b);
                            q0_2 path = new q0_2(1);
                            path.q(11.0F, 7.0F);
                            path.n(2.0F);
                            path.w(2.0F);
                            path.n(-2.0F);
                            path.i();
                            path.q(11.0F, 11.0F);
                            path.n(2.0F);
                            path.w(6.0F);
                            path.n(-2.0F);
                            path.i();
                            path.q(12.0F, 2.0F);
                            path.j(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                            path.t(4.48F, 10.0F, 10.0F, 10.0F);
                            path.t(10.0F, -4.48F, 10.0F, -10.0F);
                            path.s(17.52F, 2.0F, 12.0F, 2.0F);
                            path.i();
                            path.q(12.0F, 20.0F);
                            path.k(-4.41F, 0.0F, -8.0F, -3.59F, -8.0F, -8.0F);
                            path.t(3.59F, -8.0F, 8.0F, -8.0F);
                            path.t(8.0F, 3.59F, 8.0F, 8.0F);
                            path.t(-3.59F, 8.0F, -8.0F, 8.0F);
                            path.i();
                            // path.b is read here, so every path call above must run before this
                            // line.
                            j1.e_2.b(builder, path.b, fill, 1.0F, 1.0F, 1.0F, 2, 1.0F);
                            infoIcon = builder.c();
                            // Stored so later kind 8 draws skip the rebuild.
                            qe.e_2.e = infoIcon;
                        }
                        // Same string resource as kind 10, which draws the fc.J_2.B() image
                        // instead.
                        H0.X_2.b(infoIcon, ee.d_2.a0(2131951649, composer), null, 0L, composer, 0, 12);
                    }
                    return unit;
                }
            case 9:
                {
                    L0.r_2 composer = (L0.r_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.A()) {
                        composer.P();
                    } else {
                        // Same pattern as kinds 4 to 7, with its own id pair.
                        H0.X_2.a(ac.b_2.P(2131230981, composer), ee.d_2.a0(2131951647, composer), null, 0L, composer, 0, 12);
                    }
                    return unit;
                }
            case 10:
                {
                    L0.r_2 composer = (L0.r_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.A()) {
                        composer.P();
                    } else {
                        // Same image as kind 0, with kind 8's string resource.
                        H0.X_2.b(fc.J_2.B(), ee.d_2.a0(2131951649, composer), null, 0L, composer, 0, 12);
                    }
                    return unit;
                }
            case 11:
                {
                    L0.r_2 composer = (L0.r_2) composerArg;
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.A()) {
                        composer.P();
                    } else {
                        H0.X_2.b(ee.d_2.J(), ee.d_2.a0(2131951646, composer), null, 0L, composer, 0, 12);
                    }
                    return unit;
                }
            case 12:
                {
                    L0.r_2 composer = (L0.r_2) composerArg;
                    ((Number) changedArg).intValue();
                    // composer.W takes a per-kind key and is paired with composer.r(false) before
                    // the return in kinds 12 to 15; keep both calls together when editing a
                    // branch.
                    composer.W(781885835);
                    WeakHashMap insetsCache = o0.g0_2.w;
                    o0.g0_2 insetsHolder = o0.b_2.e(composer);
                    // Built from field f of the holder with the constant 48; kinds 12, 13 and 14
                    // compute this the same way and differ only in the key given to composer.W.
                    o0.O_2 insets = new o0.O_2(insetsHolder.f, 48);
                    composer.r(false);
                    // Unlike the icon kinds, these return the built object rather than the unit
                    // value and never apply the skip test.
                    return insets;
                }
            case 13:
                {
                    L0.r_2 composer = (L0.r_2) composerArg;
                    ((Number) changedArg).intValue();
                    composer.W(-1613640445);
                    WeakHashMap insetsCache = o0.g0_2.w;
                    o0.g0_2 insetsHolder = o0.b_2.e(composer);
                    o0.O_2 insets = new o0.O_2(insetsHolder.f, 48);
                    composer.r(false);
                    return insets;
                }
            case 14:
                {
                    L0.r_2 composer = (L0.r_2) composerArg;
                    ((Number) changedArg).intValue();
                    composer.W(-512533012);
                    WeakHashMap insetsCache = o0.g0_2.w;
                    o0.g0_2 insetsHolder = o0.b_2.e(composer);
                    o0.O_2 insets = new o0.O_2(insetsHolder.f, 48);
                    composer.r(false);
                    return insets;
                }
            default:
                {
                    L0.r_2 composer = (L0.r_2) composerArg;
                    ((Number) changedArg).intValue();
                    composer.W(1691378770);
                    // Built without arguments and without the holder from o0.b_2.e, so a new
                    // object is returned on each call.
                    o0.G_2 insets = new o0.G_2();
                    composer.r(false);
                    return insets;
                }
        }
    }
}
