package app.navigation2

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import app.compose.screens.LineupItem
import app.camera.PhotoboothScreen
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import app.configuration.AppConfiguration
import com.nortavan.app.activities.MainActivity
import app.content.cache.EventRefreshViewModel
import app.contentunavailable.IconResId
import app.events.LineupAreaScreen
import app.events.LineupListScreen
import app.events.LineupScreen
import app.events.TimetableScreen
import app.events.UpdatesScreen
import app.screens.SitemapScreen
import app.screens.StoreScreen
import app.screens2.DashboardScreen
import app.screens2.NewsScreen
import app.timetable.ScheduleViewModel
import app.viewmodel.PreferencesViewModel
import com.nortavan.core.content.objects.FAEvent

class AppNavHostBuilder(val configuration: AppConfiguration,
                        val navController: NavHostController,
                        private val appContainer: PreferencesViewModel,
                        private val event: FAEvent,
                        val padding: PaddingValues,
                        val canLikeAndSchedule: MutableState<Boolean>,
                        val lineupState: MutableState<Boolean>,
                        val context: Context,
                        val timetableState: MutableState<Boolean>
) : (NavGraphBuilder) -> Unit {
    override fun invoke(AppNavHost: NavGraphBuilder) {

        AppNavHost.composable(
            route = "dashboard",
            deepLinks = listOf(navDeepLink { uriPattern = "app://dashboard" })
        ) {
            DashboardScreen(configuration, event, appContainer)
        }
        // Read once here and captured by the schedule view model, while the sitemap and store
        // bodies read appContainer.database again when they compose.
        val database = appContainer.database
        // A single item renderer shared by all four lineup screens, so every list draws its items
        // with the same lineupState, timetableState, context and event.
        val lineupItem: @Composable (Any?) -> Unit = { item ->
            LineupItem(item, lineupState, context, event, timetableState)
        }
        // drawable resource id
        val lineupIcon = IconResId(2131231028)
        // Created once per invoke, outside any composable, so root, area, timetable and list all
        // work on this one instance instead of each having its own.
        val scheduleViewModel = ScheduleViewModel(database, event, 5f, canLikeAndSchedule, 120f, false)

        // nested lineup graph
        AppNavHost.navigation(startDestination = "root", route = "lineup") {
            composable(
                route = "root",
                deepLinks = listOf(navDeepLink { uriPattern = "app://lineup" })
            ) {
                LineupScreen(configuration, padding, scheduleViewModel, lineupIcon, navController, lineupItem)
            }
            composable(
                route = "area/{id}?day={dayId}&title={title}",
                arguments = listOf(
                    navArgument("id") { nullable = false },
                    navArgument("dayId") { nullable = false },
                    navArgument("title") {
                        nullable = true
                    }, ),
                deepLinks = listOf(
                    navDeepLink { uriPattern = "app://lineup/area/{id}/day/{dayId}" },
                    navDeepLink { uriPattern = "app://lineup/area/{id}/day/{dayId}?title={title}" }
                )
            ) { navBackStackEntry ->
                LineupAreaScreen(configuration, scheduleViewModel, padding, event, lineupIcon, lineupItem, navBackStackEntry)
            }
            composable(
                route = "timetable",
                deepLinks = listOf(navDeepLink { uriPattern = "app://lineup/timetable" })
            ) {
                TimetableScreen(configuration, scheduleViewModel, padding, event, lineupItem)
            }
            composable(
                route = "list",
                deepLinks = listOf(navDeepLink { uriPattern = "app://lineup/list" })
            ) {
                LineupListScreen(configuration, scheduleViewModel, padding, event, lineupIcon, lineupItem)
            }
        }
        AppNavHost.composable(
            route = "sitemap",
            deepLinks = listOf(navDeepLink { uriPattern = "app://sitemap" })
        ) {
            // Runs inside the destination body, so the current destination is set each time this
            // screen composes, before its content is drawn.
            configuration.setCurrentDestination(MainDestination.Sitemap)
            // The screen gets no padding argument, so this Box applies the host padding around it,
            // unlike the lineup screens, which take padding directly.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            ) {
                SitemapScreen.Content(null, appContainer.database, event, "")
            }
        }
        // drawable resource id
        val updatesIcon = IconResId(2131231129)
        // Precondition: context must be a MainActivity, because the cast throws ClassCastException
        // otherwise. Its updater then serves both updates destinations.
        val refreshViewModel = (context as MainActivity).updater

        // nested updates graph
        AppNavHost.navigation(startDestination = "root", route = "updates") {
            composable(route = "root") {
                UpdatesScreen(configuration, refreshViewModel, padding, updatesIcon, navController)
            }
            // id is required and title is optional. With no deep links here, these arguments come
            // from navigate calls that fill this route pattern.
            composable(
                route = "news/{id}?title={title}",
                arguments = listOf(
                    navArgument("id") { nullable = false },
                    navArgument("title") { nullable = true }
                )
            ) { navBackStackEntry ->
                NewsScreen(configuration, refreshViewModel, padding, navBackStackEntry)
            }
        }
        // The photobooth, opened from the dashboard while the festival has frames for it.
        AppNavHost.composable(
            route = "photobooth",
            deepLinks = listOf(navDeepLink { uriPattern = "app://photobooth" })
        ) {
            PhotoboothScreen(event, eventBus = appContainer.eventBus, analytics = Firebase.analytics)
        }
        AppNavHost.composable(
            route = "store",
            deepLinks = listOf(navDeepLink { uriPattern = "app://store" })
        ) {
            // Uses the same pattern as the sitemap, so the destination is recorded on every
            // composition of this body.
            configuration.setCurrentDestination(MainDestination.Store)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            ) {
                // The like and remove callbacks are empty lambdas, so those taps have no effect on
                // this destination.
                StoreScreen.Content(null, appContainer.database, event, false, onClickLike = {}, onClickRemove = {})
            }
        }
    }
}
