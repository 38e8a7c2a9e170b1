/*
 * One composable type serves two layouts; kind, set by the public constructor that is used,
 * selects which one is drawn. Both constructors store their arguments in the same private fields,
 * so a field's meaning depends on kind, and invoke casts each field back to the type that kind
 * stored. Kind 0 renders a sheet toolbar through SheetToolbar with a config built from these
 * fields. Kind 1 fills the screen with a NavHost and may draw two optional composables over it.
 */
package app.screens2

import H0.v1_2
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.database.entities.Merchandise
import app.di.NavDependencies
import app.locals.LocalNavExtras
import app.navigation.AppNavGraph
import app.ticket.ui.PrepareWishlistConfig
import app.sheet.SheetToolbar
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 0 stores a Merchandise in showNotices, the string state in avatarState, the int state in
 * isCollapsedState and the suspend check in replicate. Kind 1 stores a Context in showNotices, the
 * boolean state in avatarState and the two optional composables in isCollapsedState and replicate.
 */
class SheetOverlayContent private constructor(
    private val kind: Int,
    private val wishlistViewModel: Any?, private val scope: CoroutineScope, private val separatorManager: Any?, private val onLoggedIn: () -> Unit,
    private val showNotices: Any?, private val avatarState: MutableState<*>, private val isCollapsedState: Any?, private val replicate: Any?
) : @Composable (Any?) -> Unit {

    /**
     * Arguments are stored under other field names: swipeEnabled goes to separatorManager,
     * selected to showNotices, dashboardViewModel to avatarState and avatarState to
     * isCollapsedState.
     */
    constructor(
        wishlistViewModel: SheetToolbar, scope: CoroutineScope, swipeEnabled: v1_2, onLoggedIn: () -> Unit,
        selected: Merchandise, dashboardViewModel: MutableState<String?>,
        avatarState: MutableIntState, sharedTransitionsEnabled: suspend (Int, String, Int) -> Boolean
    ) : this(0, wishlistViewModel, scope, swipeEnabled, onLoggedIn, selected,
        dashboardViewModel, avatarState, sharedTransitionsEnabled)
    /**
     * resources goes to showNotices, showNotices to isCollapsedState and mainBody to replicate.
     */
    constructor(
        wishlistViewModel: NavHostController, separatorManager: NavDependencies, scope: CoroutineScope, resources: Context,
        onLoggedIn: () -> Unit, showNotices: (@Composable () -> Unit)?, mainBody: (@Composable () -> Unit)?,
        avatarState: MutableState<Boolean>,
    ) : this(1, wishlistViewModel, scope, separatorManager, onLoggedIn, resources,
        avatarState, showNotices, mainBody)

    /**
     * p1 is not read by either branch.
     */
    @Composable override fun invoke(
        p1: Any?
    ) = when (kind) {
        0 -> {
            // The action is rebuilt only when scope, separatorManager or onLoggedIn changes.
            val launchAction = remember(scope, separatorManager, onLoggedIn) {
                LaunchAction(scope, separatorManager as v1_2, onLoggedIn, 1)
            }
            // With one size this is false; with two or more it is true.
            val hasMultipleSizes = (showNotices as Merchandise).sizes.size > 1
            (wishlistViewModel as SheetToolbar).renderToolbar(
                PrepareWishlistConfig(
                    launchAction,
                    hasMultipleSizes,
                    SizeOptionsContent(showNotices, avatarState as MutableState<String?>),
                    LabeledFieldContent(0, isCollapsedState as MutableIntState),
                    ModalSheetContent(scope, replicate as suspend (Int, String, Int) -> Boolean, showNotices,
                        separatorManager as v1_2, onLoggedIn, avatarState as MutableState<String?>,
                        isCollapsedState as MutableIntState)
                )
            )
        }
        else -> Box(contentAlignment = Alignment.TopCenter, modifier = Modifier.fillMaxSize()) {
            val navExtras = LocalNavExtras.current
            // Including navExtras as a key rebuilds the graph builder whenever the local value
            // changes.
            val navGraph = remember(separatorManager, scope, wishlistViewModel, navExtras, showNotices, onLoggedIn) {
                AppNavGraph(
                    separatorManager as NavDependencies, scope, wishlistViewModel as NavHostController,
                    navExtras, showNotices as Context, onLoggedIn
                )
            }
            // startDestination must name a route that navGraph registers, or NavHost fails to
            // build the graph.
            NavHost(
                wishlistViewModel as NavHostController,
                startDestination = "lookup",
                modifier = Modifier.fillMaxSize(),
                builder = navGraph
            )
            (isCollapsedState as (@Composable () -> Unit)?)?.invoke()
            // Both optional slots are drawn after NavHost in the Box, so they appear above it at
            // the top center. The first is drawn whenever it is non-null; the second only while
            // the boolean state is true.
            if (avatarState.value as Boolean) (replicate as (@Composable () -> Unit)?)?.invoke()
        }
    }
}
