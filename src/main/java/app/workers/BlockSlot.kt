/*
 * Mutable holder for a nullable lambda and a count, starting null and zero.
 */
package app.workers

import kotlin.jvm.internal.Lambda

class BlockSlot {
    @JvmField
    var block: Lambda<*>? = null

    @JvmField
    var count: Int = 0
}
