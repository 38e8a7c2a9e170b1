/*
 * Converts a notification sound, whose single element is registered as name, to and from an
 * encoded form. It writes through the sound's own write routine and reads either in one direct
 * step or through an index loop that ends at -1.
 */
package com.nortavan.core.notification

import Id.B_2
import Id.Y_2
import Id.a0_2
import Id.m0_2

/**
 * A `KSerializer` for `FANotification.Sound`.
 */
object FANotificationSoundSerializer : B_2<FANotification.Sound> {
    override fun b(encoder: Hd.e_2, value: FANotification.Sound) {
        val descriptor = a()
        encoder.r(descriptor).apply {
            FANotification.Sound.`write$Self$FANotification_release`(value, this, descriptor)
            k(descriptor)
        }
    }

    override fun c(): Array<Ed.d_2<*>> = Y_2.b

    override fun d(decoder: Hd.d_2): FANotification.Sound {
        val descriptor = a()
        return decoder.r(descriptor).run {
            var identifier: String? = null
            // Bit 0 is set once the name has been read.
            var seen = 0

            if (d1()) {
                // Sequential decoding: the single element comes directly.
                identifier = U0(descriptor, 0)
                seen = 1
            } else {
                var done = false
                while (!done) {
                    when (val p = h0(descriptor)) {
                        // All elements have been read.
                        -1 -> done = true
                        0 -> {
                            identifier = U0(descriptor, 0)
                            // With only one element the mask is set to 1 here rather than or-ed,
                            // since bit 0 is the only bit.
                            seen = 1
                        }
                        else -> throw Ed.p_2(p)
                    }
                }
            }
            k(descriptor)

            // If index 0 never arrives, the constructor is called with seen still 0 and identifier
            // still null.
            FANotification.Sound(seen, identifier, null)
        }
    }

    /**
     * This is a single plain entry, matching the U0 read of element 0.
     */
    override fun e(): Array<Ed.d_2<*>> {
        return arrayOf(
            /* 0 */ m0_2.a,
        )
    }

    override fun a(): Gd.g_2 = descriptor

    private val descriptor: Gd.g_2 = a0_2(
        "com.nortavan.core.notification.FANotification.Sound",
        this,
        1,
    ).apply {
        b("name", false)
    }
}
