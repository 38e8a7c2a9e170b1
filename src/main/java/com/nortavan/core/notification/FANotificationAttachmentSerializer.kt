/*
 * Converts an attachment with three elements (identifier, uri, type) to and from an encoded form.
 * Encoding goes through the attachment's own write routine. Decoding either reads all three in one
 * fixed pass or loops over the indices the decoder reports until -1, setting one bit per element;
 * that bitmask goes to the constructor with the values. The descriptor at the bottom fixes the
 * element numbers that d and e use.
 */
package com.nortavan.core.notification

import Id.B_2
import Id.Y_2
import Id.a0_2
import Id.m0_2
import android.net.Uri

/**
 * A `KSerializer` for `FANotification.Content.Attachment`.
 */
object FANotificationAttachmentSerializer : B_2<FANotification.Content.Attachment> {
    override fun b(encoder: Hd.e_2, value: FANotification.Content.Attachment) {
        val descriptor = a()
        encoder.r(descriptor).apply {
            FANotification.Content.Attachment.`write$Self$FANotification_release`(value, this, descriptor)
            k(descriptor)
        }
    }

    override fun c(): Array<Ed.d_2<*>> = Y_2.b

    override fun d(decoder: Hd.d_2): FANotification.Content.Attachment {
        val descriptor = a()
        return decoder.r(descriptor).run {
            val childSerializers = FANotification.Content.Attachment.`$childSerializers`
            var identifier: String? = null
            var uri: Uri? = null
            var type: String? = null
            // Bit n is set once element n has been read.
            var seen = 0

            if (d1()) {
                // Sequential decoding: every element comes in order.
                identifier = U0(descriptor, 0)
                uri = r1(descriptor, 1, childSerializers[1], null) as Uri
                type = U0(descriptor, 2)
                // 7 is binary 111: bits 0, 1 and 2, one for each of the three elements, all set
                // because this path reads every element.
                seen = 7
            } else {
                var done = false
                while (!done) {
                    when (val p = h0(descriptor)) {
                        // All elements have been read.
                        -1 -> done = true
                        0 -> {
                            identifier = U0(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            // The uri read so far is passed in here, where the sequential branch
                            // passes null.
                            uri = r1(descriptor, 1, childSerializers[1], uri) as Uri
                            seen = seen or 2
                        }
                        2 -> {
                            type = U0(descriptor, 2)
                            seen = seen or 4
                        }
                        else -> throw Ed.p_2(p)
                    }
                }
            }
            k(descriptor)

            // For example, if only identifier and type arrive, seen ends as 1 or 4 = 5 and uri
            // stays null.
            FANotification.Content.Attachment(seen, identifier, uri, type, null)
        }
    }

    /**
     * Entries follow descriptor order, and the uri entry comes from the class's child serializer
     * table at the same index 1 that d uses.
     */
    override fun e(): Array<Ed.d_2<*>> {
        val childSerializers = FANotification.Content.Attachment.`$childSerializers`
        return arrayOf(
            /* 0 */ m0_2.a,
            /* 1 */ childSerializers[1],
            /* 2 */ m0_2.a,
        )
    }

    override fun a(): Gd.g_2 = descriptor

    private val descriptor: Gd.g_2 = a0_2(
        "com.nortavan.core.notification.FANotification.Content.Attachment",
        this,
        3,
    ).apply {
        b("identifier", false)
        b("uri", false)
        b("type", false)
    }
}
