/*
 * Wraps a downstream collector and, per value, transforms, filters or throws according to a fixed
 * kind before passing anything on. MappedFlow creates one per collection and routes every upstream
 * value through emit. Kinds 1, 10 and any unlisted kind build a g_2 from a width and a height;
 * kind 2 unwraps a result or throws; kind 4 reads the camera bearing; kinds 5 and 6 look up a
 * preference by key; kinds 7 to 9 keep only style-load events of one type. Each kind casts the
 * value to the type it expects, so a value of another type fails with ClassCastException.
 */
package app.sitemap

import E2.T_2
import E2.V_2
import E2.c0_2
import E2.e0_2
import R4.z_2
import sizing.g_2
import com.mapbox.maps.CameraChanged
import com.mapbox.maps.StyleDataLoaded
import com.mapbox.maps.StyleDataLoadedType
import app.database.entities.InfoCategoryWithItems
import app.database.entities.DayWithDetails
import vd.j_2

/**
 * Library part of the merged MappingCollector (Coil size resolution, DataStore state, Mapbox camera
 * and style events; kinds 5 and 6 read the CachedNotifications preference through obfuscated
 * DataStore names that nothing in the compile set calls): served packages are used instead.
 * The app part, kinds 0 and 3, is MappingCollector.kt.
 */
// Applies the mapping or filter selected by kind to each value before passing it on to upstream.
class MappingCollector(
    val upstream: j_2<Any?>,
    val kind: Int
) : j_2<Any?> {

    /**
     * Only values that pass a kind's checks reach upstream; a filtered value emits nothing and
     * does not end the flow.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // When l on the constraints is false, width and height each use c5.a_2 of i or h if e
            // or d holds, and c5.b_2.d otherwise; when l is true, nothing is emitted.
            1 -> {
                val constraints = (value as Q1.a_2).a
                var size: g_2? = null
                if (!Q1.a_2.l(constraints)) {
                    val width: u6.e_2 = if (Q1.a_2.e(constraints)) {
                        c5.a_2(Q1.a_2.i(constraints))
                    } else {
                        c5.b_2.d
                    }
                    val height: u6.e_2 = if (Q1.a_2.d(constraints)) {
                        c5.a_2(Q1.a_2.h(constraints))
                    } else {
                        c5.b_2.d
                    }
                    size = g_2(width, height)
                }
                if (size != null) {
                    upstream.emit(size)
                }
            }
            // V_2 is checked first and rethrows its stored b; T_2 and e0_2 throw
            // IllegalStateException, and any other type that is not d_2 throws A1.f_2(0). Only a
            // d_2 gets through, and its b is emitted.
            2 -> {
                val x = value as c0_2
                if (x is V_2) {
                    throw x.b
                }
                if (x !is E2.d_2) {
                    if (x is T_2 || x is e0_2) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw A1.f_2(0)
                }
                upstream.emit(x.b)
            }
            4 -> {
                // Every camera change emits its bearing as a Float, even when the bearing itself
                // has not changed.
                val x = value as CameraChanged
                val y = (x.cameraState.bearing.toFloat())
                upstream.emit(y)
            }
            // Kinds 5 and 6 take the same steps: the value is read through c with the
            // "CachedNotifications" key, and the result is emitted as it is.
            5, 6 -> {
                val x = value as I2.b_2
                val y = I2.e_2("CachedNotifications")
                val z = x.c(y)
                upstream.emit(z)
            }
            // Kinds 7, 8 and 9 pass the event through unchanged only when its type is SOURCES,
            // STYLE or SPRITE respectively; all other events are dropped.
            7 -> {
                val x = value as StyleDataLoaded
                if (x.type == StyleDataLoadedType.SOURCES) {
                    upstream.emit(x)
                }
            }
            8 -> {
                val x = value as StyleDataLoaded
                if (x.type == StyleDataLoadedType.STYLE) {
                    upstream.emit(x)
                }
            }
            9 -> {
                val x = value as StyleDataLoaded
                if (x.type == StyleDataLoadedType.SPRITE) {
                    upstream.emit(x)
                }
            }
            10 -> {
                val packed = (value as d1.f_2).a
                var size: g_2? = null
                // One fixed packed value maps straight to g_2.c without the checks below.
                if (packed == 9205357640488583168L) {
                    size = g_2.c
                } else {
                    z_2.b
                    // Both d and b must be at least 0.5, or nothing is emitted: d = 0.4 with b =
                    // 10 emits nothing.
                    if (d1.f_2.d(packed) >= 0.5 && d1.f_2.b(packed) >= 0.5) {
                        val width = d1.f_2.d(packed)
                        // A finite width goes through ac.b_2.W and then c5.a_2; an infinite or NaN
                        // width falls back to c5.b_2.d, and the height below follows the same
                        // rule.
                        val widthDimension: u6.e_2 = if (!width.isInfinite() && !width.isNaN()) {
                            c5.a_2(ac.b_2.W(d1.f_2.d(packed)))
                        } else {
                            c5.b_2.d
                        }
                        val height = d1.f_2.b(packed)
                        val heightDimension: u6.e_2 = if (!height.isInfinite() && !height.isNaN()) {
                            c5.a_2(ac.b_2.W(d1.f_2.b(packed)))
                        } else {
                            c5.b_2.d
                        }
                        size = g_2(widthDimension, heightDimension)
                    }
                }
                if (size != null) {
                    upstream.emit(size)
                }
            }
            else -> {
                // Any kind not matched above, 0 and 3 included, takes the same steps as kind 1.
                val constraints = (value as Q1.a_2).a
                z_2.b
                var size: g_2? = null
                if (!Q1.a_2.l(constraints)) {
                    val width: u6.e_2 = if (Q1.a_2.e(constraints)) {
                        c5.a_2(Q1.a_2.i(constraints))
                    } else {
                        c5.b_2.d
                    }
                    val height: u6.e_2 = if (Q1.a_2.d(constraints)) {
                        c5.a_2(Q1.a_2.h(constraints))
                    } else {
                        c5.b_2.d
                    }
                    size = g_2(width, height)
                }
                if (size != null) {
                    upstream.emit(size)
                }
            }
        }
    }
}
