/*
 * Holds one ScreenLoaderSuspend, created when RawKeys is first accessed.
 */
package app.http

object RawKeys {

    val logger = ScreenLoaderSuspend(ub.d_2.d)
}
