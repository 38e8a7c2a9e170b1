package app.screens2;

/**
 * Every variant returns the same stored value and differs only in the number passed to startReplaceGroup. Any
 * variant other than 0 to 4, including negatives, takes the default branch.
 */
public final class ThemedContentLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final androidx.compose.foundation.layout.WindowInsets value;

    public ThemedContentLambda(androidx.compose.foundation.layout.WindowInsets value, int variant) {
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
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                // Each branch pairs one startReplaceGroup call with one endReplaceGroup; keep that pairing in any branch
                // added.
                composer.startReplaceGroup(2025907185);
                composer.endReplaceGroup();
                return this.value;
            case 1:
                ((Number) changedArg).intValue();
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                composer2.startReplaceGroup(-342637665);
                composer2.endReplaceGroup();
                return this.value;
            case 2:
                ((Number) changedArg).intValue();
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composerArg;
                composer3.startReplaceGroup(-581143120);
                composer3.endReplaceGroup();
                return this.value;
            case 3:
                ((Number) changedArg).intValue();
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composerArg;
                composer4.startReplaceGroup(-1373587530);
                composer4.endReplaceGroup();
                return this.value;
            case 4:
                ((Number) changedArg).intValue();
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) composerArg;
                composer5.startReplaceGroup(-1216574431);
                composer5.endReplaceGroup();
                return this.value;
            default:
                ((Number) changedArg).intValue();
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) composerArg;
                composer6.startReplaceGroup(-148519163);
                composer6.endReplaceGroup();
                return this.value;
        }
    }
}
