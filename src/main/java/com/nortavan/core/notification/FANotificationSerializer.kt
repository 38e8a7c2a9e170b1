/*
 * Converts a whole FANotification, seven elements from tag to trigger, to and from an encoded
 * form. Encoding uses the notification's own write routine. Decoding takes either a fixed in-order
 * pass or a loop driven by the indices the decoder reports, filling the matching variable and
 * setting its bit each time. Content is decoded with FANotificationContentSerializer and both
 * icons with the icon's generated serializer, and the collected values plus the bitmask go to the
 * constructor.
 */
package com.nortavan.core.notification

import Id.B_2
import Id.I_2
import Id.Y_2
import Id.a0_2
import Id.m0_2

/**
 * A `KSerializer` for `FANotification`.
 */
object FANotificationSerializer : B_2<FANotification> {
    override fun b(encoder: Hd.e_2, value: FANotification) {
        val descriptor = a()
        encoder.r(descriptor).apply {
            FANotification.`write$Self$FANotification_release`(value, this, descriptor)
            k(descriptor)
        }
    }

    override fun c(): Array<Ed.d_2<*>> = Y_2.b

    override fun d(decoder: Hd.d_2): FANotification {
        val descriptor = a()
        return decoder.r(descriptor).run {
            val childSerializers = FANotification.`$childSerializers`
            var tag: String? = null
            // id starts at 0 and stays 0 if index 1 never appears.
            var id = 0
            var channelID: String? = null
            var smallIcon: FANotificationIcon? = null
            var largeIcon: FANotificationIcon? = null
            var content: FANotification.Content? = null
            var trigger: FANotification.Trigger? = null
            // Bit n is set once element n has been read.
            var seen = 0

            if (d1()) {
                // Sequential decoding: every element comes in order.
                tag = U0(descriptor, 0)
                id = L(descriptor, 1)
                channelID = U0(descriptor, 2)
                // In this branch one icon serializer serves both icon elements, 3 and 4.
                val iconSerializer = FANotificationIcon.serializer()
                smallIcon = l1(descriptor, 3, iconSerializer, null)
                largeIcon = l1(descriptor, 4, iconSerializer, null)
                // Content at index 5 is read with r1, matching the plain entry 5 in e. The icons
                // and trigger are read with l1 and have wrapped entries there.
                content = r1(descriptor, 5, FANotificationContentSerializer, null)
                trigger = l1(descriptor, 6, childSerializers[6], null) as FANotification.Trigger?
                seen = 127
            } else {
                var done = false
                while (!done) {
                    when (val p = h0(descriptor)) {
                        // All elements have been read.
                        -1 -> done = true
                        0 -> {
                            tag = U0(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            id = L(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            channelID = U0(descriptor, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            smallIcon = l1(descriptor, 3, FANotificationIcon.serializer(), smallIcon)
                            seen = seen or 8
                        }
                        4 -> {
                            largeIcon = l1(descriptor, 4, FANotificationIcon.serializer(), largeIcon)
                            seen = seen or 0x10
                        }
                        5 -> {
                            content = r1(descriptor, 5, FANotificationContentSerializer, content)
                            seen = seen or 0x20
                        }
                        6 -> {
                            // The trigger serializer comes from the class's child serializer
                            // table, at the same index 6 that e wraps.
                            trigger = l1(descriptor, 6, childSerializers[6], trigger) as FANotification.Trigger?
                            seen = seen or 0x40
                        }
                        else -> throw Ed.p_2(p)
                    }
                }
            }
            k(descriptor)

            // For example, tag, id and content alone give seen = 1 or 2 or 0x20 = 0x23, which
            // leaves channelID, both icons and trigger null.
            FANotification(seen, tag, id, channelID, smallIcon, largeIcon, content, trigger, null)
        }
    }

    override fun e(): Array<Ed.d_2<*>> {
        val childSerializers = FANotification.`$childSerializers`
        val iconSerializer = FANotificationIcon.serializer()
        return arrayOf(
            /* 0 */ m0_2.a,
            /* 1 */ I_2.a,
            /* 2 */ m0_2.a,
            /* 3 */ n1.d_2.u(iconSerializer),
            /* 4 */ n1.d_2.u(iconSerializer),
            /* 5 */ FANotificationContentSerializer,
            /* 6 */ n1.d_2.u(childSerializers[6]),
        )
    }

    override fun a(): Gd.g_2 = descriptor

    /**
     * The order of these names fixes indices 0 to 6 used in d and e, and the count passed above,
     * 7, matches the number of names added.
     */
    private val descriptor: Gd.g_2 = a0_2(
        "com.nortavan.core.notification.FANotification",
        this,
        7,
    ).apply {
        b("tag", false)
        b("id", false)
        b("channelId", true)
        b("smallIcon", true)
        b("largeIcon", true)
        b("content", false)
        b("trigger", true)
    }
}
