/*
 * Converts AppContent.News to and from the encoder and decoder, using a seven-slot descriptor
 * built once at init. The encode side brackets the class's write$Self$FAContent_release with r and
 * k on the encoder. The decode side either reads slots 0 to 6 in order or loops on the indices
 * from h0, setting bit 1 shl index for each slot it reads. Slot 5 (date) takes its serializer from
 * the class's $childSerializers, both here and in e.
 */
package com.nortavan.core.content.internal

import Id.Y_2
import Id.a0_2
import Id.m0_2
import java.util.Date

object NewsSerializer : Id.B_2 {
    private val descriptor: Gd.g_2

    init {
        // Seven slots, matching the seven b calls that follow; name order gives indices 0 (id) to
        // 6 (active).
        val serialDescriptor = a0_2("com.nortavan.core.content.internal.AppContent.News", this, 7)
        serialDescriptor.b("id", false)
        serialDescriptor.b("title", false)
        serialDescriptor.b("avatar", false)
        serialDescriptor.b("thumbnail", false)
        serialDescriptor.b("content", false)
        serialDescriptor.b("date", false)
        serialDescriptor.b("active", false)
        descriptor = serialDescriptor
    }

    override fun a(): Gd.g_2 = descriptor

    override fun b(encoder: Hd.e_2, value: Any) {
        val news = value as AppContent.News
        val compositeOutput: Hd.c_2 = encoder.r(descriptor)
        AppContent.News.`write$Self$FAContent_release`(news, compositeOutput, descriptor)
        compositeOutput.k(descriptor)
    }

    override fun c(): Array<Ed.d_2> = Y_2.b

    override fun d(decoder: Hd.d_2): Any {
        val compositeInput: Hd.b_2 = decoder.r(descriptor)
        val childSerializers: Array<Ed.d_2> = AppContent.News.`$childSerializers`
        var id: Int
        var title: String?
        var avatar: String?
        var thumbnail: String?
        var content: String?
        var date: Date?
        var active: Boolean
        // Bit mask of the fields that were read
        var seenFields: Int
        if (compositeInput.d1()) {
            id = compositeInput.L(descriptor, 0)
            title = compositeInput.U0(descriptor, 1)
            val stringSerializer: Ed.d_2 = m0_2.a
            // avatar and thumbnail (slots 2 and 3) are the only nullable reads; content at slot 4
            // is read with U0 like title.
            avatar = compositeInput.l1(descriptor, 2, stringSerializer, null) as String?
            thumbnail = compositeInput.l1(descriptor, 3, stringSerializer, null) as String?
            content = compositeInput.U0(descriptor, 4)
            // The result is cast to non-null Date, so a null from r1 would throw here.
            date = compositeInput.r1(descriptor, 5, childSerializers[5], null) as Date
            active = compositeInput.B0(descriptor, 6)
            // 127 sets bits 0 to 6, one per slot read above.
            seenFields = 127
        } else {
            var decoding = true
            // Defaults for slots that never show up; their bits stay clear. For example, indices
            // 0, 4 and 5 give seenFields = 1 | 0x10 | 0x20 = 49, leaving title, avatar and
            // thumbnail null and active false.
            id = 0
            seenFields = 0
            title = null
            avatar = null
            thumbnail = null
            content = null
            date = null
            active = false
            while (decoding) {
                // An index other than -1 to 6 throws Ed.p_2, skipping k below; a repeated index
                // overwrites the earlier value.
                when (val index = compositeInput.h0(descriptor)) {
                    -1 -> decoding = false
                    0 -> {
                        id = compositeInput.L(descriptor, 0)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        title = compositeInput.U0(descriptor, 1)
                        seenFields = seenFields or 2
                    }
                    2 -> {
                        avatar = compositeInput.l1(descriptor, 2, m0_2.a, avatar) as String?
                        seenFields = seenFields or 4
                    }
                    3 -> {
                        thumbnail = compositeInput.l1(descriptor, 3, m0_2.a, thumbnail) as String?
                        seenFields = seenFields or 8
                    }
                    4 -> {
                        content = compositeInput.U0(descriptor, 4)
                        seenFields = seenFields or 0x10
                    }
                    5 -> {
                        date = compositeInput.r1(descriptor, 5, childSerializers[5], date) as Date
                        seenFields = seenFields or 0x20
                    }
                    6 -> {
                        active = compositeInput.B0(descriptor, 6)
                        seenFields = seenFields or 0x40
                    }
                    else -> throw Ed.p_2(index)
                }
            }
        }
        // Runs on both paths after reading and before construction.
        compositeInput.k(descriptor)
        return AppContent.News(seenFields, id, title, avatar, thumbnail, content, date, active, null)
    }

    override fun e(): Array<Ed.d_2> {
        val childSerializers: Array<Ed.d_2> = AppContent.News.`$childSerializers`
        val stringSerializer: Ed.d_2 = m0_2.a
        // Entries follow descriptor indices; only 2 and 3 are wrapped in n1.d_2.u, matching the l1
        // reads in d.
        return arrayOf(Id.I_2.a, stringSerializer, n1.d_2.u(stringSerializer), n1.d_2.u(stringSerializer), stringSerializer, childSerializers[5], Id.g_2.a)
    }
}
