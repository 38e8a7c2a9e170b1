/*
 * Maps a JSON object whose only field is a token string.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ShortLivedTokenDeserializable(val token: String)
