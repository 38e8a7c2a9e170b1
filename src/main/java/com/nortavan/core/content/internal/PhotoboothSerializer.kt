/*
 * Converts AppContent.Photobooth, whose descriptor has the single slot frames, to and from the
 * encoder and decoder. Encoding delegates to write$Self$FAContent_release between r and k.
 * Decoding reads frames through the first entry of the class's $childSerializers, which e also
 * returns.
 */
package com.nortavan.core.content.internal

import Id.Y_2
import Id.a0_2

object PhotoboothSerializer : Id.B_2 {
    private val descriptor: Gd.g_2

    init {
        val serialDescriptor = a0_2("com.nortavan.core.content.internal.AppContent.Photobooth", this, 1)
        serialDescriptor.b("frames", false)
        descriptor = serialDescriptor
    }

    override fun a(): Gd.g_2 = descriptor

    override fun b(encoder: Hd.e_2, value: Any) {
        val photobooth = value as AppContent.Photobooth
        val compositeOutput: Hd.c_2 = encoder.r(descriptor)
        AppContent.Photobooth.`write$Self$FAContent_release`(photobooth, compositeOutput, descriptor)
        compositeOutput.k(descriptor)
    }

    override fun c(): Array<Ed.d_2> = Y_2.b

    override fun d(decoder: Hd.d_2): Any {
        val compositeInput: Hd.b_2 = decoder.r(descriptor)
        val childSerializers: Array<Ed.d_2> = AppContent.Photobooth.`$childSerializers`
        // Bit mask of the fields that were read
        var seenFields = 1
        // The straight path keeps the initial mask of 1, because it always reads slot 0.
        var frames: List<*>?
        if (compositeInput.d1()) {
            frames = compositeInput.r1(descriptor, 0, childSerializers[0], null) as List<*>
        } else {
            var decoding = true
            // The loop path starts from 0 and sets the mask to 1 only when index 0 arrives. If -1
            // comes first, frames stays null and the mask stays 0.
            seenFields = 0
            frames = null
            while (decoding) {
                when (val index = compositeInput.h0(descriptor)) {
                    -1 -> decoding = false
                    0 -> {
                        // The r1 result is cast to non-null List<*>, so a null result throws.
                        frames = compositeInput.r1(descriptor, 0, childSerializers[0], frames) as List<*>
                        seenFields = 1
                    }
                    else -> throw Ed.p_2(index)
                }
            }
        }
        compositeInput.k(descriptor)
        // The mask is either 0 or 1, and the trailing argument is always null.
        return AppContent.Photobooth(seenFields, frames, null)
    }

    override fun e(): Array<Ed.d_2> {
        return arrayOf(AppContent.Photobooth.`$childSerializers`[0])
    }
}
