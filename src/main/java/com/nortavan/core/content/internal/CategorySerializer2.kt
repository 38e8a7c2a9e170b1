/*
 * Converts AppContent.Info.Category to and from the encoder and decoder this singleton is handed,
 * using one descriptor built at init with seven named slots in a fixed index order. Writing is
 * handed whole to the class's own write$Self$FAContent_release between the r and k calls. Reading
 * takes one of two paths chosen by compositeInput.d1(): a straight pass over slots 0 to 6, or a
 * loop over indices from h0. Both paths fill locals and a bit mask that go to the constructor.
 */
package com.nortavan.core.content.internal

import Id.Y_2
import Id.a0_2
import Id.m0_2

object CategorySerializer2 : Id.B_2 {
    private val descriptor: Gd.g_2

    init {
        // The count 7 matches the seven b calls below, and each name's position (id = 0, active =
        // 6) is the index that d and e use for that slot.
        val serialDescriptor = a0_2("com.nortavan.core.content.internal.AppContent.Info.Category", this, 7)
        serialDescriptor.b("id", false)
        serialDescriptor.b("title", false)
        serialDescriptor.b("sort", false)
        serialDescriptor.b("group", false)
        serialDescriptor.b("group_title", false)
        serialDescriptor.b("group_sort", false)
        serialDescriptor.b("active", false)
        descriptor = serialDescriptor
    }

    override fun a(): Gd.g_2 = descriptor

    override fun b(encoder: Hd.e_2, value: Any) {
        val category = value as AppContent.Info.Category
        val compositeOutput: Hd.c_2 = encoder.r(descriptor)
        AppContent.Info.Category.`write$Self$FAContent_release`(category, compositeOutput, descriptor)
        compositeOutput.k(descriptor)
    }

    override fun c(): Array<Ed.d_2> = Y_2.b

    override fun d(decoder: Hd.d_2): Any {
        val compositeInput: Hd.b_2 = decoder.r(descriptor)
        var id: Int
        var title: String?
        var sort: Int
        var group: String?
        var groupTitle: String?
        var groupSort: Int?
        var active: Boolean
        // Bit mask of the fields that were read
        var seenFields: Int
        if (compositeInput.d1()) {
            id = compositeInput.L(descriptor, 0)
            title = compositeInput.U0(descriptor, 1)
            sort = compositeInput.L(descriptor, 2)
            group = compositeInput.U0(descriptor, 3)
            // Slots 4 and 5 are the only ones read through l1 with a nullable cast, and they are
            // the two that e wraps in n1.d_2.u.
            groupTitle = compositeInput.l1(descriptor, 4, m0_2.a, null) as String?
            groupSort = compositeInput.l1(descriptor, 5, Id.I_2.a, null) as Int?
            active = compositeInput.B0(descriptor, 6)
            // 127 is 0b1111111, bits 0 to 6, one bit per slot, because this path reads all seven.
            seenFields = 127
        } else {
            var decoding = true
            // A slot whose index never comes up keeps its default here, and its bit stays clear.
            // For example, indices 0, 1, 6 then -1 give seenFields = 1 | 2 | 0x40 = 67, with sort
            // 0 and group null.
            id = 0
            active = false
            seenFields = 0
            title = null
            group = null
            groupTitle = null
            groupSort = null
            sort = 0
            while (decoding) {
                // Any index outside -1..6 throws Ed.p_2 with that index, so k is never reached. A
                // repeated index sets the same bit again and the later value wins.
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
                        sort = compositeInput.L(descriptor, 2)
                        seenFields = seenFields or 4
                    }
                    3 -> {
                        group = compositeInput.U0(descriptor, 3)
                        seenFields = seenFields or 8
                    }
                    4 -> {
                        groupTitle = compositeInput.l1(descriptor, 4, m0_2.a, groupTitle) as String?
                        seenFields = seenFields or 0x10
                    }
                    5 -> {
                        groupSort = compositeInput.l1(descriptor, 5, Id.I_2.a, groupSort) as Int?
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
        compositeInput.k(descriptor)
        return AppContent.Info.Category(seenFields, id, title, sort, group, groupTitle, groupSort, active, null)
    }

    override fun e(): Array<Ed.d_2> {
        val intSerializer: Ed.d_2 = Id.I_2.a
        val stringSerializer: Ed.d_2 = m0_2.a
        // Order follows the descriptor: Id.I_2.a at 0 and 2, m0_2.a at 1 and 3, wrapped forms at 4
        // and 5, and Id.g_2.a at 6.
        return arrayOf(intSerializer, stringSerializer, intSerializer, stringSerializer, n1.d_2.u(stringSerializer), n1.d_2.u(intSerializer), Id.g_2.a)
    }
}
