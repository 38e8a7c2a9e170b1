package com.nortavan.app.activities

import activitysupport.GridActivityInitializer
import app.main.GridContentLambda2
import android.os.Bundle
import app.content.cache.EventCache
import d.G_2
import d.H_2
import d.o_2
import d.q_2
import factories.ValueFactory

/**
 * The Grid activity, which can be limited to favorites only.
 */
class GridActivity : o_2() {
    val contentLoader = lazy(GridActivityInitializer(this, 0))

    val placeholderLoader = lazy(ValueFactory(5))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra or missing extras bundle both mean the grid is not limited to favorites.
        val favoritesOnly = intent.extras?.getBoolean("isFavoritesOnly", false) ?: false
        q_2.a(this, H_2(0, 0, 2, G_2.i))
        // A fresh cache per onCreate, shared with the grid content.
        val cache = EventCache(this)
        e.c_2.a(this, T0.a_2(true, -311764840, GridContentLambda2(cache, this, favoritesOnly)))
    }
}
