package app.screens2;

/**
 * Every variant returns the same stored value and differs only in the number passed to W. Any
 * variant other than 0 to 4, including negatives, takes the default branch.
 */
public final class ThemedContentLambda implements Yb.n_2 {
    public final int variant;
    public final o0.F_2 value;

    public ThemedContentLambda(o0.F_2 value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    // Variants differ only in the group key passed to the composer.
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Each branch first casts changedArg to Number, so a null or any other type throws before
        // the composer is touched.
        switch (this.variant) {
            case 0:
                ((Number) changedArg).intValue();
                L0.r_2 composer = (L0.r_2) composerArg;
                // Each branch pairs one W call with one r(false); keep that pairing in any branch
                // added.
                composer.W(2025907185);
                composer.r(false);
                return this.value;
            case 1:
                ((Number) changedArg).intValue();
                L0.r_2 composer2 = (L0.r_2) composerArg;
                composer2.W(-342637665);
                composer2.r(false);
                return this.value;
            case 2:
                ((Number) changedArg).intValue();
                L0.r_2 composer3 = (L0.r_2) composerArg;
                composer3.W(-581143120);
                composer3.r(false);
                return this.value;
            case 3:
                ((Number) changedArg).intValue();
                L0.r_2 composer4 = (L0.r_2) composerArg;
                composer4.W(-1373587530);
                composer4.r(false);
                return this.value;
            case 4:
                ((Number) changedArg).intValue();
                L0.r_2 composer5 = (L0.r_2) composerArg;
                composer5.W(-1216574431);
                composer5.r(false);
                return this.value;
            default:
                ((Number) changedArg).intValue();
                L0.r_2 composer6 = (L0.r_2) composerArg;
                composer6.W(-148519163);
                composer6.r(false);
                return this.value;
        }
    }
}
