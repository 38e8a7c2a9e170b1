/*
 * Converts AppContent.Performance to and from the encoder and decoder, with the largest descriptor
 * here at twelve slots. Encoding calls the class's write$Self$FAContent_release between r and k.
 * Decoding either reads slots 0 to 11 in order or loops on h0 indices until -1, setting one bit
 * per slot read. area and day use the AreaSerializer and DaySerializer objects directly, while
 * artists and both times come from the class's $childSerializers. Both sources are used in the
 * same way by d and e.
 */
package com.nortavan.core.content.internal

import Id.Y_2
import Id.a0_2
import Id.m0_2
import java.util.Date

object PerformanceSerializer : Id.B_2 {
    private val descriptor: Gd.g_2

    init {
        // The count 12 matches the twelve b calls below; their order fixes indices 0 (id) to 11
        // (active).
        val serialDescriptor = a0_2("com.nortavan.core.content.internal.AppContent.Performance", this, 12)
        serialDescriptor.b("id", false)
        serialDescriptor.b("name", false)
        // avatar, billing_sort and is_mc are the entries registered with true. In d they get bits
        // 0x4, 0x200 and 0x400 like any other slot.
        serialDescriptor.b("avatar", true)
        serialDescriptor.b("artists", false)
        serialDescriptor.b("area", false)
        serialDescriptor.b("day", false)
        serialDescriptor.b("start_time", false)
        serialDescriptor.b("end_time", false)
        serialDescriptor.b("sort", false)
        serialDescriptor.b("billing_sort", true)
        serialDescriptor.b("is_mc", true)
        serialDescriptor.b("active", false)
        descriptor = serialDescriptor
    }

    override fun a(): Gd.g_2 = descriptor

    override fun b(encoder: Hd.e_2, value: Any) {
        val performance = value as AppContent.Performance
        val compositeOutput: Hd.c_2 = encoder.r(descriptor)
        AppContent.Performance.`write$Self$FAContent_release`(performance, compositeOutput, descriptor)
        compositeOutput.k(descriptor)
    }

    override fun c(): Array<Ed.d_2> = Y_2.b

    override fun d(decoder: Hd.d_2): Any {
        val compositeInput: Hd.b_2 = decoder.r(descriptor)
        // Positions 3, 6 and 7 are used: artists, start_time and end_time.
        val childSerializers: Array<Ed.d_2> = AppContent.Performance.`$childSerializers`
        var id: Int
        var name: String?
        var avatar: String?
        var artists: List<*>?
        var area: AppContent.Area?
        var day: AppContent.Day?
        var startTime: Date?
        var endTime: Date?
        var sort: Int
        var billingSort: Int?
        var isMc: Boolean
        var active: Boolean
        // Bit mask of the fields that were read
        var seenFields: Int
        if (compositeInput.d1()) {
            id = compositeInput.L(descriptor, 0)
            name = compositeInput.U0(descriptor, 1)
            // Slots 2, 6, 7 and 9 go through l1 with nullable casts, and they are exactly the ones
            // that e wraps in n1.d_2.u. Slots 3, 4 and 5 go through r1 with non-null casts, which
            // throw on a null result.
            avatar = compositeInput.l1(descriptor, 2, m0_2.a, null) as String?
            artists = compositeInput.r1(descriptor, 3, childSerializers[3], null) as List<*>
            area = compositeInput.r1(descriptor, 4, AreaSerializer, null) as AppContent.Area
            day = compositeInput.r1(descriptor, 5, DaySerializer, null) as AppContent.Day
            startTime = compositeInput.l1(descriptor, 6, childSerializers[6], null) as Date?
            endTime = compositeInput.l1(descriptor, 7, childSerializers[7], null) as Date?
            sort = compositeInput.L(descriptor, 8)
            billingSort = compositeInput.l1(descriptor, 9, Id.I_2.a, null) as Int?
            isMc = compositeInput.B0(descriptor, 10)
            active = compositeInput.B0(descriptor, 11)
            // 4095 is 0b111111111111, bits 0 to 11, covering all twelve slots.
            seenFields = 4095
        } else {
            var decoding = true
            // These defaults stay in slots that never appear, with their bits clear. For example,
            // indices 0, 1, 4, 5 and 11 give seenFields = 1 | 2 | 0x10 | 0x20 | 0x800 = 2099,
            // leaving startTime and endTime null and isMc false.
            startTime = null
            area = null
            artists = null
            endTime = null
            billingSort = null
            day = null
            name = null
            seenFields = 0
            sort = 0
            isMc = false
            active = false
            id = 0
            avatar = null
            while (decoding) {
                // -1 ends the loop; an index above 11 throws Ed.p_2, so k and the constructor are
                // not reached.
                when (val index = compositeInput.h0(descriptor)) {
                    -1 -> decoding = false
                    0 -> {
                        id = compositeInput.L(descriptor, 0)
                        seenFields = seenFields or 1
                    }
                    1 -> {
                        name = compositeInput.U0(descriptor, 1)
                        seenFields = seenFields or 2
                    }
                    2 -> {
                        avatar = compositeInput.l1(descriptor, 2, m0_2.a, avatar) as String?
                        seenFields = seenFields or 4
                    }
                    3 -> {
                        artists = compositeInput.r1(descriptor, 3, childSerializers[3], artists) as List<*>
                        seenFields = seenFields or 8
                    }
                    4 -> {
                        area = compositeInput.r1(descriptor, 4, AreaSerializer, area) as AppContent.Area
                        seenFields = seenFields or 0x10
                    }
                    5 -> {
                        day = compositeInput.r1(descriptor, 5, DaySerializer, day) as AppContent.Day
                        seenFields = seenFields or 0x20
                    }
                    6 -> {
                        // The current startTime is passed back in as the last argument; the
                        // straight path passes null instead.
                        startTime = compositeInput.l1(descriptor, 6, childSerializers[6], startTime) as Date?
                        seenFields = seenFields or 0x40
                    }
                    7 -> {
                        endTime = compositeInput.l1(descriptor, 7, childSerializers[7], endTime) as Date?
                        seenFields = seenFields or 0x80
                    }
                    8 -> {
                        sort = compositeInput.L(descriptor, 8)
                        seenFields = seenFields or 0x100
                    }
                    9 -> {
                        billingSort = compositeInput.l1(descriptor, 9, Id.I_2.a, billingSort) as Int?
                        seenFields = seenFields or 0x200
                    }
                    10 -> {
                        // isMc and active are the two Boolean slots, read with B0 and defaulting
                        // to false.
                        isMc = compositeInput.B0(descriptor, 10)
                        seenFields = seenFields or 0x400
                    }
                    11 -> {
                        active = compositeInput.B0(descriptor, 11)
                        seenFields = seenFields or 0x800
                    }
                    else -> throw Ed.p_2(index)
                }
            }
        }
        compositeInput.k(descriptor)
        // All twelve slot values plus the mask go to the constructor, and the trailing argument is
        // always null.
        return AppContent.Performance(seenFields, id, name, avatar, artists, area, day, startTime, endTime, sort, billingSort, isMc, active, null)
    }

    override fun e(): Array<Ed.d_2> {
        val childSerializers: Array<Ed.d_2> = AppContent.Performance.`$childSerializers`
        val intSerializer: Ed.d_2 = Id.I_2.a
        val stringSerializer: Ed.d_2 = m0_2.a
        // Same index order as the descriptor: intSerializer at 0 and 8, Id.g_2.a at 10 and 11, and
        // wrapped forms at 2, 6, 7 and 9.
        return arrayOf(intSerializer, stringSerializer, n1.d_2.u(stringSerializer), childSerializers[3], AreaSerializer, DaySerializer, n1.d_2.u(childSerializers[6]), n1.d_2.u(childSerializers[7]), intSerializer, n1.d_2.u(intSerializer), Id.g_2.a, Id.g_2.a)
    }
}
