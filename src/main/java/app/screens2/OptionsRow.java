/*
 * Emits a row of two or three selectable options through H0.c2_2.a, each marked active when
 * navigator.j() equals its position. Every option takes its colours from viewModel.renderAction.
 * Its click handler is an ActionLauncher or ToggleLauncher, reused from composer.L() unless an
 * input it captures has changed. The second option appears only when multiOption is true, and that
 * also shifts the last option's position.
 */
package app.screens2;

import app.contentunavailable.ContentUnavailableSpec;

import app.ui.ComposeContentLambda;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class OptionsRow implements Function2 {
    public final ContentUnavailableSpec viewModel;
    public final xd.c_2 scope;
    public final s0.d_2 repository;
    public final L0.i0_2 navigator;
    public final boolean multiOption;

    public OptionsRow(ContentUnavailableSpec viewModel, xd.c_2 scope, s0.d_2 repository, L0.i0_2 navigator, boolean multiOption) {
        this.viewModel = viewModel;
        this.scope = scope;
        this.repository = repository;
        this.navigator = navigator;
        this.multiOption = multiOption;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        L0.r_2 composer = (L0.r_2) p1;
        int bits = ((Number) p2).intValue();
        int masked = bits & 3;
        // When the low two bits of p2 are 2 and composer.A() is true, only composer.P() runs and
        // nothing is emitted.
        if (masked == 2 && composer.A()) {
            composer.P();
            return Unit.INSTANCE;
        }

        boolean firstActive = navigator.j() == 0;
        X0.p_2 firstModifier = androidx.compose.foundation.layout.c_2.f(40);
        ContentUnavailableSpec vm = viewModel;
        // renderAction is called once per colour: field c of its M9.c_2 value becomes the first
        // colour argument and field b the second.
        long background = ((M9.c_2) vm.renderAction(composer).c).c;
        long contentColor = ((M9.c_2) vm.renderAction(composer).c).b;

        composer.W(1674170291);
        xd.c_2 scopeParam = scope;
        // The non-short-circuit | makes every change check run even after one reports true; h
        // checks the scope, f the repository and navigator.
        boolean scopeChanged = composer.h(scopeParam);
        s0.d_2 repoParam = repository;
        boolean repoChanged = composer.f(repoParam) | scopeChanged;
        L0.i0_2 navParam = navigator;
        boolean navChanged = composer.f(navParam) | repoChanged;
        Object existing = composer.L();
        // A new ActionLauncher of kind 0 replaces the stored object when any input changed or the
        // stored value is the L0.n_2.a marker, and it is then handed to composer.g0.
        if (navChanged || existing == L0.n_2.a) {
            ActionLauncher created = new ActionLauncher(scopeParam, repoParam, navParam, 0);
            composer.g0(created);
            existing = created;
        }

        Function0 selectHandler = (Function0) existing;
        composer.r(false);
        H0.c2_2.a(
            firstActive,
            selectHandler,
            firstModifier,
            false,
            background,
            contentColor,
            T0.b_2.c(745980595, composer, new ComposeContentLambda(vm, 12)),
            composer,
            12583296,
            72
        );

        // This W call is closed by the r(false) after the if block, so the pair stays balanced
        // whether or not the second option is drawn.
        composer.W(1674193946);
        boolean showExtra = multiOption;
        if (showExtra) {
            // The second option sits at position 1 and launches ActionLauncher kind 1.
            boolean activeSecond = navigator.j() == 1;
            X0.p_2 secondModifier = androidx.compose.foundation.layout.c_2.f(40);
            ContentUnavailableSpec vm2 = viewModel;
            long bg2 = ((M9.c_2) vm2.renderAction(composer).c).c;
            long fg2 = ((M9.c_2) vm2.renderAction(composer).c).b;

            composer.W(1674199211);
            xd.c_2 scope1 = scope;
            boolean changed2 = composer.h(scope1);
            boolean changed3 = composer.f(repository) | changed2;
            L0.i0_2 nav1 = navigator;
            boolean changed4 = composer.f(nav1) | changed3;
            Object dest = composer.L();
            if (changed4 || dest == L0.n_2.a) {
                dest = new ActionLauncher(scope1, repository, nav1, 1);
                composer.g0(dest);
            }

            Function0 secondHandler = (Function0) dest;
            composer.r(false);
            H0.c2_2.a(
                activeSecond,
                secondHandler,
                secondModifier,
                false,
                bg2,
                fg2,
                T0.b_2.c(336995214, composer, new ComposeContentLambda(vm2, 13)),
                composer,
                12583296,
                72
            );
        }

        composer.r(false);
        // Positions stay contiguous: with multiOption the last option is at 2, otherwise at 1, so
        // navigator.j() == 1 then selects it.
        int thirdIndex = showExtra ? 2 : 1;
        boolean thirdActive = navigator.j() == thirdIndex;
        X0.p_2 thirdModifier = androidx.compose.foundation.layout.c_2.f(40);
        ContentUnavailableSpec vm3 = viewModel;
        long bg3 = ((M9.c_2) vm3.renderAction(composer).c).c;
        long fg3 = ((M9.c_2) vm3.renderAction(composer).c).b;

        composer.W(1674230041);
        boolean optionFlag = showExtra;
        // multiOption joins this change check because ToggleLauncher captures it; flipping it
        // rebuilds the handler so the state it launches matches the current flag.
        boolean changed5 = composer.g(optionFlag);
        xd.c_2 scope3 = scope;
        boolean changed6 = composer.h(scope3) | changed5;
        s0.d_2 repo3 = repository;
        boolean changed7 = composer.f(repo3) | changed6;
        L0.i0_2 nav3 = navigator;
        boolean changed8 = composer.f(nav3) | changed7;
        Object toggleObj = composer.L();
        if (changed8 || toggleObj == L0.n_2.a) {
            toggleObj = new ToggleLauncher(optionFlag, scope3, repo3, nav3);
            composer.g0(toggleObj);
        }

        Function0 toggleHandler = (Function0) toggleObj;
        composer.r(false);
        H0.c2_2.a(
            thirdActive,
            toggleHandler,
            thirdModifier,
            false,
            bg3,
            fg3,
            T0.b_2.c(946074474, composer, new ComposeContentLambda(vm3, 14)),
            composer,
            12583296,
            72
        );
        return Unit.INSTANCE;
    }
}
