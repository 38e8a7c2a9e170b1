/*
 * Serializable message record in which only title, slug and createdAt are required; the rest
 * default to null, an empty tag list or unread.
 */
package com.nortavan.idt.membership.core.serializables

import androidx.annotation.Keep
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
@Keep
data class Message(
    val title: String,
    val slug: String,
    val subtitle: String? = null,
    val thumbnail: String? = null,
    val backgroundImage: String? = null,
    val image: String? = null,
    val video: String? = null,
    val ctaTitle: String? = null,
    val ctaLink: String? = null,
    val label: String? = null,
    val labelTitle: String? = null,
    val body: String? = null,
    val tags: List<String> = emptyList(),
    val read: Boolean = false,
    @Contextual
    val createdAt: Date,
) : SerializablePayload
