/*
 * Hosts the grid screen: onCreate reads the favorites flag from the launching intent, turns on
 * edge-to-edge drawing and hands a fresh EventCache, the activity and that flag to GridContent.
 * The database and membership client are typed views over two lazy holders. Each value is built on
 * first read and then reused, and a value of another type fails the cast.
 */
package com.nortavan.app.activities

import app.main.GridActivityAction as GridActivityInitializer
import app.main.GridContent
import android.os.Bundle
import app.content.cache.EventCache
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import factories.ValueFactory
import com.nortavan.core.database.FADatabase
import com.nortavan.idt.membership.core.MembershipClient

/**
 * The Grid activity, which can be limited to favorites only.
 */
class GridActivity : ComponentActivity() {
    val contentLoader = lazy(GridActivityInitializer(this, 0))

    val placeholderLoader = lazy(ValueFactory(5))

    /** The app's database (contentLoader). */
    val database: FADatabase get() = contentLoader.value as FADatabase

    /** The membership client (placeholderLoader). */
    val membershipClient: MembershipClient get() = placeholderLoader.value as MembershipClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extras bundle or missing key both give false, so favoritesOnly is true only
        // when the caller put true under this key.
        val favoritesOnly = intent.extras?.getBoolean("isFavoritesOnly", false) ?: false
        enableEdgeToEdge(SystemBarStyle.auto(0, 0))
        val cache = EventCache(this)
        setContent { GridContent(cache, this, favoritesOnly) }
    }
}
