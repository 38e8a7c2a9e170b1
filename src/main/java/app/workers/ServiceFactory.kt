/*
 * Singleton no-argument function; each call returns a new A_2 wrapping a new z_2.
 */
package app.workers

import Wd.A_2
import Wd.z_2
import kotlin.jvm.internal.Lambda

object ServiceFactory : Lambda<A_2>(0), () -> A_2 {
    override fun invoke(): A_2 = A_2(z_2())
}
