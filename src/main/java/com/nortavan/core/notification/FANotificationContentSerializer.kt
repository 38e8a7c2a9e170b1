/*
 * Converts notification content, seven elements from title to presentable, to and from an encoded
 * form. Writing goes through the content class's own write routine. Reading either takes all seven
 * elements in index order or loops over the indices the decoder reports until -1, setting one bit
 * for each element read. The bitmask, the collected values and a trailing null go to the content
 * constructor, and the descriptor at the bottom fixes each element's index.
 */
package com.nortavan.core.notification

import Id.B_2
import Id.Y_2
import Id.a0_2
import Id.m0_2

/**
 * A `KSerializer` for `FANotification.Content`.
 */
object FANotificationContentSerializer : B_2<FANotification.Content> {
    override fun b(encoder: Hd.e_2, value: FANotification.Content) {
        val descriptor = a()
        encoder.r(descriptor).apply {
            FANotification.Content.`write$Self$FANotification_release`(value, this, descriptor)
            k(descriptor)
        }
    }

    override fun c(): Array<Ed.d_2<*>> = Y_2.b

    @Suppress("UNCHECKED_CAST")
    override fun d(decoder: Hd.d_2): FANotification.Content {
        val descriptor = a()
        return decoder.r(descriptor).run {
            val childSerializers = FANotification.Content.`$childSerializers`
            var title: String? = null
            var subtitle: String? = null
            var body: String? = null
            var categoryIdentifier: String? = null
            var attachments: List<FANotification.Content.Attachment>? = null
            var sound: FANotification.Sound? = null
            // presentable starts as false and the other fields as null, and the constructor
            // receives these values for any element the loop never reports.
            var presentable = false
            // Bit n is set once element n has been read.
            var seen = 0

            if (d1()) {
                // Sequential decoding: every element comes in order.
                title = U0(descriptor, 0)
                subtitle = l1(descriptor, 1, m0_2.a, null)
                body = U0(descriptor, 2)
                categoryIdentifier = l1(descriptor, 3, m0_2.a, null)
                attachments = r1(descriptor, 4, childSerializers[4], null) as List<FANotification.Content.Attachment>?
                sound = l1(descriptor, 5, FANotificationSoundSerializer, null)
                presentable = B0(descriptor, 6)
                // 127 is 0x7F, the low seven bits, one per element, all set because this path
                // reads every element.
                seen = 127
            } else {
                var done = false
                while (!done) {
                    when (val p = h0(descriptor)) {
                        // All elements have been read.
                        -1 -> done = true
                        0 -> {
                            title = U0(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // The nullable elements 1, 3 and 5 go through l1 with the value read
                            // so far, while title and body use U0.
                            subtitle = l1(descriptor, 1, m0_2.a, subtitle)
                            seen = seen or 2
                        }
                        2 -> {
                            body = U0(descriptor, 2)
                            seen = seen or 4
                        }
                        3 -> {
                            categoryIdentifier = l1(descriptor, 3, m0_2.a, categoryIdentifier)
                            seen = seen or 8
                        }
                        4 -> {
                            attachments = r1(descriptor, 4, childSerializers[4], attachments) as List<FANotification.Content.Attachment>?
                            seen = seen or 0x10
                        }
                        5 -> {
                            sound = l1(descriptor, 5, FANotificationSoundSerializer, sound)
                            seen = seen or 0x20
                        }
                        6 -> {
                            presentable = B0(descriptor, 6)
                            seen = seen or 0x40
                        }
                        else -> throw Ed.p_2(p)
                    }
                }
            }
            k(descriptor)

            // For example, a stream holding only title, body and presentable ends with seen = 1 or
            // 4 or 0x40 = 0x45.
            FANotification.Content(seen, title, subtitle, body, categoryIdentifier, attachments, sound, presentable, null)
        }
    }

    /**
     * Serializers follow descriptor order. The wrapped entries at 1, 3 and 5 are the elements that
     * d reads with l1, and entry 6 pairs with the B0 read of presentable.
     */
    override fun e(): Array<Ed.d_2<*>> {
        val childSerializers = FANotification.Content.`$childSerializers`
        return arrayOf(
            /* 0 */ m0_2.a,
            /* 1 */ n1.d_2.u(m0_2.a),
            /* 2 */ m0_2.a,
            /* 3 */ n1.d_2.u(m0_2.a),
            /* 4 */ childSerializers[4],
            /* 5 */ n1.d_2.u(FANotificationSoundSerializer),
            /* 6 */ Id.g_2.a,
        )
    }

    override fun a(): Gd.g_2 = descriptor

    private val descriptor: Gd.g_2 = a0_2(
        "com.nortavan.core.notification.FANotification.Content",
        this,
        7,
    ).apply {
        // Each name's position here is the number that d and e use for that element, so the seven
        // entries must stay in this order.
        b("title", false)
        b("subtitle", false)
        b("body", false)
        b("categoryIdentifier", true)
        b("attachments", true)
        b("sound", true)
        b("presentable", true)
    }
}
