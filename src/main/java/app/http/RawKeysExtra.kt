/*
 * Holds one ScreenLoaderSuspend, created when RawKeysExtra is first accessed.
 */
package app.http

object RawKeysExtra {

    val diagnostics = ScreenLoaderSuspend(ub.f_2.e)
}
