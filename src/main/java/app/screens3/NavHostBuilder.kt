/*
 * Builds the settings navigation graph, a nested i4.z_2 created with the names root and settings,
 * and registers three destinations on it: root, about and privacy. The objects these destinations
 * share are created once per invoke and handed to their content lambdas: the StartupActions, the
 * person ScreenIcon and a single DatabaseRepository. The about and privacy pages use the same
 * SettingsPageContent class and differ only in its last argument. Privacy can also be reached
 * through one deep link. The finished graph is appended to the outer builder.
 */
package app.screens3

import L0.q0_2
import android.content.Context
import com.nortavan.core.database.FADatabase
import com.nortavan.ui.settings.SettingsPageContent
import com.nortavan.ui.settings.SettingsRootContent
import config.AppConfiguration
import data.DatabaseRepository
import e1.O_2
import icons.ScreenIcon
import services.AppServices
import update.UpdateManager

class NavHostBuilder(
    val configuration: AppConfiguration,
    val navController: navigation.C_2,
    val database: FADatabase,
    val isLoggedIn: vd.e_2,
    val isPushEnabled: vd.i_2,
    val updateManager: UpdateManager,
    val isLocationRequested: vd.i_2,
    val isLocationEnabled: vd.i_2,
    val isBackgroundLocationEnabled: vd.i_2,
    val isGeofenceEnabled: vd.i_2,
    val scope: xd.c_2,
    val callback: (Any?) -> Any?,
    val services: AppServices,
    val context: Context,
) : (Any?) -> Any? {
    override fun invoke(buildRouteTree: Any?): Any? {
        val builder = buildRouteTree as i4.z_2
        // isUpdating is read once, when the graph is built, and handed to the root content.
        val isUpdating = updateManager.isUpdating
        val startup = StartupActions(scope, callback, services, context, 0)
        // Builds the Filled.Person icon once and caches it.
        var personIcon = k7.b_2.b
        if (personIcon == null) {
            val iconBuilder = j1.e_2("Filled.Person", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = O_2(e1.r_2.b)
            val path = q0_2(1)
            path.q(12.0f, 12.0f)
            path.k(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f)
            path.t(-1.79f, -4.0f, -4.0f, -4.0f)
            path.t(-4.0f, 1.79f, -4.0f, 4.0f)
            path.t(1.79f, 4.0f, 4.0f, 4.0f)
            path.i()
            path.q(12.0f, 14.0f)
            path.k(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
            path.w(2.0f)
            path.n(16.0f)
            path.w(-2.0f)
            path.k(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
            path.i()
            j1.e_2.b(iconBuilder, path.b, fill, 1.0f, 1.0f, 1.0f, 2, 1.0f)
            personIcon = iconBuilder.c()
            k7.b_2.b = personIcon
        }
        val icon = ScreenIcon(personIcon)
        val repository = DatabaseRepository(database)
        val provider = builder.f
        val graph = i4.z_2(provider, "root", "settings")
        val rootContent = SettingsRootContent(
            configuration,
            isLoggedIn,
            isPushEnabled,
            isUpdating,
            isLocationRequested,
            isLocationEnabled,
            isBackgroundLocationEnabled,
            isGeofenceEnabled,
            icon,
            startup,
            navController,
        )
        // H.o_2.q registers each destination with its route and a T0.a_2 wrapper around its
        // content lambda.
        H.o_2.q(graph, "root", null, null, T0.a_2(true, 1100260194, rootContent), 254)
        val aboutContent = SettingsPageContent(configuration, repository, 0)
        H.o_2.q(graph, "about", null, null, T0.a_2(true, 1138966233, aboutContent), 254)
        val deepLinkBuilder = X1.e_2(16, 0.toByte())
        deepLinkBuilder.c = "app://privacy"
        // The uri is read back from the deep-link builder. If it is null, graph building stops
        // with IllegalStateException.
        val uri = deepLinkBuilder.c as String?
        if (uri == null) {
            throw IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.")
        }
        // The builder's b holds a Kd.F_2 that receives the uri; only that uri goes into the
        // single-entry deep-link list for privacy.
        val deepLink = deepLinkBuilder.b as Kd.F_2
        deepLink.b = uri
        val deepLinks = listOf(i4.s_2(deepLink.b))
        val privacyContent = SettingsPageContent(configuration, repository, 1)
        H.o_2.q(graph, "privacy", null, deepLinks, T0.a_2(true, 907703514, privacyContent), 250)
        // The graph is built through i4.w_2.a() and appended to builder.h. This has to come after
        // all three destinations are registered, or the later ones would be missing from the built
        // graph.
        builder.h.add((graph as i4.w_2).a())
        return Unit
    }

}
