/*
 * Converts AppContent.Merchandise to and from the encoder and decoder, using a descriptor of
 * eleven named slots built once at init. Encoding delegates to the class's
 * write$Self$FAContent_release between r and k. Decoding reads either every slot in order or
 * whatever indices h0 yields, and records each read in a bit mask. Slots 5, 6 and 7 share the
 * class's $childSerializers array with e, so that array and the descriptor order must stay in
 * step.
 */
package com.nortavan.core.content.internal

import Id.Y_2
import Id.a0_2
import Id.m0_2

object MerchandiseSerializer : Id.B_2 {
    private val descriptor: Gd.g_2

    init {
        // The count 11 matches the eleven b calls below, and their order fixes the indices 0 to 10
        // used in d and e.
        val serialDescriptor = a0_2("com.nortavan.core.content.internal.AppContent.Merchandise", this, 11)
        serialDescriptor.b("id", false)
        serialDescriptor.b("name", false)
        serialDescriptor.b("article_id", false)
        serialDescriptor.b("price", false)
        serialDescriptor.b("content", false)
        serialDescriptor.b("gender", false)
        serialDescriptor.b("images", false)
        serialDescriptor.b("sizes", false)
        serialDescriptor.b("active", false)
        // shop_link and sort are the only entries registered with true. The decode below handles
        // them like every other slot, setting bits 0x200 and 0x400.
        serialDescriptor.b("shop_link", true)
        serialDescriptor.b("sort", true)
        descriptor = serialDescriptor
    }

    override fun a(): Gd.g_2 = descriptor

    override fun b(encoder: Hd.e_2, value: Any) {
        val merchandise = value as AppContent.Merchandise
        val compositeOutput: Hd.c_2 = encoder.r(descriptor)
        AppContent.Merchandise.`write$Self$FAContent_release`(merchandise, compositeOutput, descriptor)
        compositeOutput.k(descriptor)
    }

    override fun c(): Array<Ed.d_2> = Y_2.b

    override fun d(decoder: Hd.d_2): Any {
        val compositeInput: Hd.b_2 = decoder.r(descriptor)
        // Only positions 5, 6 and 7 of this array are used here, for gender, images and sizes.
        val childSerializers: Array<Ed.d_2> = AppContent.Merchandise.`$childSerializers`
        // Bit mask of the fields that were read
        var seenFields = 0
        var id: Int
        var name: String?
        var articleId: String?
        var price: Double
        var content: String?
        var gender: AppContent.Merchandise.Gender?
        var images: List<*>?
        var sizes: List<*>?
        var active: Boolean
        var shopLink: String?
        var sort: Int
        if (compositeInput.d1()) {
            id = compositeInput.L(descriptor, 0)
            name = compositeInput.U0(descriptor, 1)
            articleId = compositeInput.U0(descriptor, 2)
            price = compositeInput.y0(descriptor, 3)
            val stringSerializer: Ed.d_2 = m0_2.a
            // Slots 4 and 9 are read through l1 with String? casts, while 5, 6 and 7 are read
            // through r1 and cast to non-null types. A null result from r1 would make that cast
            // throw.
            content = compositeInput.l1(descriptor, 4, stringSerializer, null) as String?
            gender = compositeInput.r1(descriptor, 5, childSerializers[5], null) as AppContent.Merchandise.Gender
            images = compositeInput.r1(descriptor, 6, childSerializers[6], null) as List<*>
            sizes = compositeInput.r1(descriptor, 7, childSerializers[7], null) as List<*>
            active = compositeInput.B0(descriptor, 8)
            shopLink = compositeInput.l1(descriptor, 9, stringSerializer, null) as String?
            sort = compositeInput.L(descriptor, 10)
            // 2047 is 0b11111111111, bits 0 to 10, which covers all eleven slots read above.
            seenFields = 2047
        } else {
            var decoding = true
            // These defaults remain in slots that never appear in the input. For example, input
            // giving only indices 0, 1 and 3 leaves seenFields = 1 | 2 | 8 = 11, with sort 0 and
            // shopLink null.
            id = 0
            sizes = null
            gender = null
            content = null
            images = null
            shopLink = null
            articleId = null
            price = 0.0
            sort = 0
            name = null
            active = false
            while (decoding) {
                // -1 ends the loop. Any other index above 10 throws Ed.p_2, and then k and the
                // constructor are skipped.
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
                        articleId = compositeInput.U0(descriptor, 2)
                        seenFields = seenFields or 4
                    }
                    3 -> {
                        // price is the only Double slot; it is read with y0, and its default is
                        // 0.0.
                        price = compositeInput.y0(descriptor, 3)
                        seenFields = seenFields or 8
                    }
                    4 -> {
                        content = compositeInput.l1(descriptor, 4, m0_2.a, content) as String?
                        seenFields = seenFields or 0x10
                    }
                    5 -> {
                        // The current gender is passed back as the last argument, whereas the
                        // straight path passes null.
                        gender = compositeInput.r1(descriptor, 5, childSerializers[5], gender) as AppContent.Merchandise.Gender
                        seenFields = seenFields or 0x20
                    }
                    6 -> {
                        images = compositeInput.r1(descriptor, 6, childSerializers[6], images) as List<*>
                        seenFields = seenFields or 0x40
                    }
                    7 -> {
                        sizes = compositeInput.r1(descriptor, 7, childSerializers[7], sizes) as List<*>
                        seenFields = seenFields or 0x80
                    }
                    8 -> {
                        active = compositeInput.B0(descriptor, 8)
                        seenFields = seenFields or 0x100
                    }
                    9 -> {
                        shopLink = compositeInput.l1(descriptor, 9, m0_2.a, shopLink) as String?
                        seenFields = seenFields or 0x200
                    }
                    10 -> {
                        sort = compositeInput.L(descriptor, 10)
                        seenFields = seenFields or 0x400
                    }
                    else -> throw Ed.p_2(index)
                }
            }
        }
        compositeInput.k(descriptor)
        // Every slot goes to the constructor, including defaults; the mask comes first and the
        // trailing argument is always null here.
        return AppContent.Merchandise(seenFields, id, name, articleId, price, content, gender, images, sizes, active, shopLink, sort, null)
    }

    override fun e(): Array<Ed.d_2> {
        val childSerializers: Array<Ed.d_2> = AppContent.Merchandise.`$childSerializers`
        val stringSerializer: Ed.d_2 = m0_2.a
        // Index order matches the descriptor: nullable wrappers sit only at 4 and 9, and positions
        // 5 to 7 reuse $childSerializers.
        return arrayOf(Id.I_2.a, stringSerializer, stringSerializer, Id.u_2.a, n1.d_2.u(stringSerializer), childSerializers[5], childSerializers[6], childSerializers[7], Id.g_2.a, n1.d_2.u(stringSerializer), Id.I_2.a)
    }
}
